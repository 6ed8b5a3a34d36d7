/*
 * Resolves a charset name the JVM rejects by comparing normalised keys against each installed
 * charset's name, then its aliases. The first match in availableCharsets' sorted order wins.
 */
package com.calrovia.lsdoctor.host;

import java.nio.charset.Charset;
import java.nio.charset.spi.CharsetProvider;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

/**
 * Stand-in for Android's charset name lookup, which goes through ICU: ICU matches a charset name
 * ignoring case and the delimiters '-', '_' and ' ', so "UTF_8" (Xml.Encoding.UTF_8.name(), as the
 * chat decodes its custom elements) names UTF-8. The plain JVM refuses such names; this provider
 * (registered in META-INF/services) is asked only for names the JVM refused and answers with the
 * JVM's own charset whose name or alias matches the way ICU's does. It brings no charsets of its own.
 */
public class IcuCharsetNames extends CharsetProvider {

	@Override
	public Iterator<Charset> charsets() {
		// Returning nothing leaves the JVM's charset list unchanged and keeps availableCharsets
		// below from asking this provider for charsets.
		return Collections.emptyIterator();
	}

	@Override
	public Charset charsetForName(String charsetName) {
		String key = icuKey(charsetName);
		for (Charset charset : Charset.availableCharsets().values()) {
			if (icuKey(charset.name()).equals(key)) {
				return charset;
			}
			for (String alias : charset.aliases()) {
				if (icuKey(alias).equals(key)) {
					return charset;
				}
			}
		}
		// null means no match, so Charset.forName still fails with UnsupportedCharsetException.
		return null;
	}

	private static String icuKey(String name) {
		// "UTF_8", "utf-8" and "UTF 8" all become "utf8". Locale.ROOT keeps the lowercasing the
		// same under any default locale.
		return name.replaceAll("[-_ ]", "").toLowerCase(Locale.ROOT);
	}
}
