/*
 * Groups the chat enums, each constant carrying a fixed int code, with one helper that decides
 * whether a patient type counts as a history patient.
 */
package com.calrovia.lsdoctor.manager.chat.struct;

public class ChatEnums {

    public enum ChatDirection {
        SEND(1), RECEIVE(2);
        private int code;

        private ChatDirection(int code) {
            this.code = code;
        }
    }

    public enum ChatType {
        P2P(1), TEAM(2);
        private int code;

        private ChatType(int code) {
            this.code = code;
        }
    }

    public enum MessageStatus {
        /**
         * Every ChatService factory creates a message as SENDING, and SendMessageCallback later
         * moves it to SUCCESS or FAIL.
         */
        SUCCESS(1), FAIL(2), SENDING(3), CREATED(4);
        private int code;

        private MessageStatus(int code) {
            this.code = code;
        }
    }

    public enum MessageType {
        TXT(1), IMAGE(2), AUDIO(3), PATIENT(4), SYSTEM(5), PATIENTSTUDY(6), UNKONW(7);
        private int code;

        private MessageType(int code) {
            this.code = code;
        }
    }

    public enum PatientType {
        NORMALPATIENT(1), TEANPATIENT(2), TEAMHISTORYPATIENT(3), ASSISTANT(4), NORMALPATIENTANDASSISTANT(5),
        HOSPITALATERPATIENT(6),
        HOSPITALATERSERVERINGPATIENT(7);

        private int code;

        PatientType(int code) {
            this.code = code;
        }
    }

    /**
     * 判断是否是历史患者
     */
    public static boolean isHistoryPatient(PatientType type) {
        // A null type is treated as a history patient and returns true.
        if (type == null) return true;
        if (type.equals(ChatEnums.PatientType.TEAMHISTORYPATIENT) || type.equals(ChatEnums.PatientType.HOSPITALATERPATIENT)) {//判断是否是历史患者
            return true;
        }
        // Every other type falls through to here, e.g. HOSPITALATERSERVERINGPATIENT gives false
        // even though HOSPITALATERPATIENT gives true.
        return false;
    }
}
