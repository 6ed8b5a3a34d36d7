/*
 * Returns a stable random client id for each account. The first lookup reads it from Prefs under
 * the key account + "ClientId" and saves a new UUID if none is stored. Later lookups are served
 * from the in-memory map.
 */
package com.calrovia.lsdoctor.util;

import android.text.TextUtils;

import com.calrovia.lsdoctor.application.AppContext;
import com.calrovia.lsdoctor.manager.account.AccountManager;
import com.calrovia.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ClientIdStore {
    private static Map<String, String> cache = new HashMap<>();
    /**
     * Synchronized so that two threads asking for the same new account cannot each generate and
     * save a different id.
     */
    public static synchronized String getClientId(String account) {

        String accountKey = buildClientIdKey(account);
        String clientId = null;
        if (cache.containsKey(accountKey)) {
            clientId = cache.get(accountKey);
        } else {
            clientId = Prefs.getString(AppContext.getContext(), accountKey, "");
            if (TextUtils.isEmpty(clientId)) {
                clientId = StringUtils.generateUuid();
                Prefs.putString(AppContext.getContext(), accountKey, clientId);
            }
            cache.put(accountKey, clientId);
        }

        return clientId;
    }
    public static String getCurrentClientId() {
        String account = AccountManager.getManager().getUserName();
        return getClientId(account);
    }
    private static String buildClientIdKey(String account) {
        return account + "ClientId";
    }
}
