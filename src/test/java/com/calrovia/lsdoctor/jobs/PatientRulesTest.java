/*
 * Tests Patient's keyword match and natural order directly, with no login or server; named builds
 * a patient that holds only a name.
 */
package com.calrovia.lsdoctor.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrovia.lsdoctor.host.AppTestRunner;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules patient search and the filter screen rest on: a keyword against a name or its pinyin,
 * and the letter order the lists and the side bar follow.
 */
@RunWith(AppTestRunner.class)
public class PatientRulesTest {

	private static Patient named(String name) {
		Patient patient = new Patient();
		patient.setName(name);
		return patient;
	}

	@Test
	public void aKeywordMatchesThePartOfANameItsInitialsOrItsFullPinyinInAnyCase() {
		Patient patient = named("王小芳");
		// A Chinese name matches a part of itself, its initials wxf, or a part of its full pinyin,
		// in any case.
		assertTrue(patient.isMatch("小芳"));
		assertTrue(patient.isMatch("wxf"));
		assertTrue(patient.isMatch("XF"));
		assertTrue(patient.isMatch("xiaoFang"));
		// wf fails because initials must be consecutive: 王小芳 gives wxf, and wf skips the x.
		assertFalse(patient.isMatch("wf"));
		assertFalse(patient.isMatch("李"));
		// A Latin name matches a part of itself regardless of case.
		assertTrue(named("Li Qiang").isMatch("qiang"));
	}

	@Test
	public void patientsSortByPinyinWithNamesOutsideAToZLast() {
		List<Patient> patients = new ArrayList<>(Arrays.asList(named("赵磊"), named("123"), named("456"), named("王芳"), named("Anna"), named("王二")));
		Collections.sort(patients);
		List<String> names = new ArrayList<>();
		for (Patient patient : patients) {
			names.add(patient.getName());
		}
		// 王二 comes before 王芳 by pinyin, wang er before wang fang; names starting with digits come
		// after every letter and keep their own order.
		assertEquals(Arrays.asList("Anna", "王二", "王芳", "赵磊", "123", "456"), names);
	}
}
