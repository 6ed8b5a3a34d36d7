/*
 * Each test starts a fresh server on its default data and points the app's configuration at it
 * before anything runs, then stops the server afterwards.
 */
package com.calrovia.lsdoctor.jobs;

import com.calrovia.commonlogic.config.ConfigValues;
import com.calrovia.lsdoctor.host.AppDriver;
import com.calrovia.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;

import java.nio.file.Paths;

/** What each job test begins with: the stand-in server on free ports, the app pointed at it, and a driver. */
public abstract class AppJob {

	StandInServer server;
	AppDriver app = new AppDriver();

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0, 0, Paths.get(StandInServer.DEFAULT_DATA));
		// These are static, so each test overwrites them with its own server's address.
		ConfigValues.useOverrideDomain = true;
		ConfigValues.domain = server.baseUrl();
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
