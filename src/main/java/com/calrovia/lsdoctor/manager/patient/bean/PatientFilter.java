/*
 * Holds five patient-list criteria (social type, gender, age group, measure type and grade), each
 * an enum whose first constant is ALL. Only getters are declared here, so every field starts as
 * null.
 */
package com.calrovia.lsdoctor.manager.patient.bean;

public class PatientFilter {

    private SocialType socialType;
    private Gender gender;
    private AgeGroup ageGroup;
    private MeasureType measureType;
    private Grade grade;

    public SocialType getSocialType() {
        return socialType;
    }

    public Gender getGender() {
        return gender;
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public MeasureType getMeasureType() {
        return measureType;
    }

    public Grade getGrade() {
        return grade;
    }

    public enum Grade {
        ALL, I, II, III
    }

    public enum MeasureType {
        ALL, BP, BG, NORMAL
    }

    public enum AgeGroup {
        ALL, LESS35, MORE35
    }

    public enum Gender {
        ALL, MALE, FEMALE
    }

    public enum SocialType {
        ALL, SOCIAL, PERONAL
    }

}
