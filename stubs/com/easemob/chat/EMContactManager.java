// Stand-in for the IM SDK contact manager: the logged-in account's black list on the in-process
// server. Messages from a black-listed account are not delivered to it.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() { return instance; }

    public void addUserToBlackList(String userName, boolean both) throws EaseMobException {
        if (EMServer.current == null)
            throw new EaseMobException("not logged in");
        synchronized (EMServer.class) {
            EMServer.blackList(EMServer.current).add(userName);
        }
    }

    public void deleteUserFromBlackList(String userName) throws EaseMobException {
        if (EMServer.current == null)
            throw new EaseMobException("not logged in");
        synchronized (EMServer.class) {
            EMServer.blackList(EMServer.current).remove(userName);
        }
    }

    public List<String> getBlackListUsernames() {
        synchronized (EMServer.class) {
            return new ArrayList<String>(EMServer.blackList(EMServer.current));
        }
    }
}
