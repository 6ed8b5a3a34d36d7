package com.calrovia.lsdoctor.manager.patient;

import com.calrovia.lsdoctor.R;
import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.chat.struct.ChatEnums;
import com.calrovia.lsdoctor.manager.doctor.DoctorManager;
import com.calrovia.lsdoctor.manager.doctor.bean.Assistant;
import com.calrovia.lsdoctor.manager.doctorteam.DoctorTeamManager;
import com.calrovia.lsdoctor.manager.doctorteam.TeamHistoryPatientMananger;
import com.calrovia.lsdoctor.manager.doctorteam.bean.DoctorTeamIntro;
import com.calrovia.lsdoctor.manager.hospital.later.HospitalLaterManager;
import com.calrovia.lsdoctor.manager.patient.bean.Patient;

import java.util.List;

public class PatientLookup {
    public static Patient findPatientByType(String id, int type) {
        Patient patient = null;
        if (type == 1 || type == 5) {
            patient = PatientManager.getManager().getPatient(id);
        } else {
            patient = DoctorTeamManager.getManager().getPatientById(id);
        }
        return patient;
    }

    //查询患者信息
    public static Patient findPatientBySourceType(String doctorteamId, String patientId, int type) {
        Patient patient = null;
        if (type == 1) {
            patient = PatientManager.getManager().getPatient(patientId);
        } else if (type == 3) {
            patient = TeamHistoryPatientMananger.getManager().getPatientById(doctorteamId, patientId);
        } else if (type == 4) {
            patient = HospitalLaterManager.getManager().getPatient(patientId);
        } else if (type == 5) {
            patient = PatientManager.getManager().getPatient(patientId);
        } else {
            patient = DoctorTeamManager.getManager().getPatientById(doctorteamId, patientId);
        }
        return patient;
    }


    //查询患者信息
    public static Patient findPatientByChatType(String doctorteamId, String sessionId, ChatEnums.PatientType chatType) {
        Patient patient = null;
        if (ChatEnums.PatientType.NORMALPATIENT.equals(chatType)) {
            patient = PatientManager.getManager().getPatientByTid(sessionId);
        } else if (ChatEnums.PatientType.TEAMHISTORYPATIENT.equals(chatType)) {
            patient = TeamHistoryPatientMananger.getManager().getPatientByTid(doctorteamId, sessionId);
        } else if (ChatEnums.PatientType.TEANPATIENT.equals(chatType)) {
            patient = DoctorTeamManager.getManager().getPatientByTid(sessionId);
        } else if (ChatEnums.PatientType.NORMALPATIENTANDASSISTANT.equals(chatType)) {
            patient = PatientManager.getManager().getPatientByTid(sessionId);
        } else if (ChatEnums.PatientType.HOSPITALATERPATIENT.equals(chatType)) {
            patient = HospitalLaterManager.getManager().getPatientBySessionId(sessionId);
        } else if (ChatEnums.PatientType.HOSPITALATERSERVERINGPATIENT.equals(chatType)) {
            patient = PatientManager.getManager().getPatientByTid(sessionId);
        }
        return patient;
    }

    //查询患者信息
    public static Patient findPatientById(String id) {
        Patient patient = DoctorTeamManager.getManager().getPatientById(id);
        if (patient == null) {
            patient = PatientManager.getManager().getPatient(id);
        }
        return patient;
    }

    //查询患者信息
    public static Patient findPatientByUserId(long userId) {
        Patient patient = DoctorTeamManager.getManager().getPatientByUserId(userId);
        if (patient == null) {
            patient = PatientManager.getManager().getPatientByUserId(userId);
        }
        return patient;
    }


    public static boolean isHospitalSourceType(int sourcetye) {
        if (sourcetye == 4 || sourcetye == 3) {
            return true;
        }
        return false;
    }

    public static ChatEnums.PatientType getPatientChatType(Patient patient) {
        ChatEnums.PatientType patientType = ChatEnums.PatientType.NORMALPATIENT;
        if (patient != null) {
            switch (patient.getPatientSourceType()) {
                case 1:
                    if (patient.hasAssistant()) {
                        patientType = ChatEnums.PatientType.NORMALPATIENTANDASSISTANT;
                    } else {
                        patientType = ChatEnums.PatientType.NORMALPATIENT;
                    }
                    break;
                case 2:
                    patientType = ChatEnums.PatientType.TEANPATIENT;
                    break;
                case 3:
                    patientType = ChatEnums.PatientType.TEAMHISTORYPATIENT;
                    break;
                case 4:
                    patientType = ChatEnums.PatientType.HOSPITALATERPATIENT;
                    break;
                case 5:
                    patientType = ChatEnums.PatientType.HOSPITALATERSERVERINGPATIENT;
                    break;
                default:
                    break;
            }
        }
        return patientType;
    }

    public static String getPatientDisplayName(Patient p) {
        if (p == null) {
            return "";
        }
        int pType = p.getPatientSourceType();
        StringBuffer sb = new StringBuffer();
        switch (pType) {
            //普通和服务
            case 1:
            case 4:
            case 5:
                sb.append(p.getName());
                if (p.hasAssistant()) {
                    List<String> assistants = p.getAssistantId();
                    if (assistants != null) {
                        for (String accid : assistants) {
                            Assistant assistant = DoctorManager.getManager().getAssistByAccid(accid);
                            if (assistant != null) {
                                sb.append("、");
                                sb.append(AppContext.getInstance().getResources().getString(R.string.chat_list_assist));
                                sb.append(assistant.getName());
                            }
                        }
                    }
                }
                break;
            //团队内和团队历史
            case 2:
            case 3:
                sb.append(p.getName());
                DoctorTeamIntro team = DoctorTeamManager.getManager().getDoctorTeamById(p.getDoctorTeamId());
                if (team != null) {
                    sb.append("、");
                    sb.append(team.getName());
                }
                break;
        }
        return sb.toString();
    }
}
