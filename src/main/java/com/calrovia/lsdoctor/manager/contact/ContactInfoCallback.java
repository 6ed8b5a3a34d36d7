/*
 * Receives the response to the contact-list request. A parsed ContactAllInfo goes to
 * ContactManager.updateContactAllInfo along with the request's contactOnly flag. A failure posts
 * an unsuccessful status event with operation 1 and the server message.
 */
package com.calrovia.lsdoctor.manager.contact;

import com.calrovia.lsdoctor.manager.patient.bean.ContactAllInfo;
import com.calrovia.lsdoctor.network.callback.ObjectResponseCallback;

class ContactInfoCallback extends ObjectResponseCallback<ContactAllInfo> {
    final ContactManager contactManager;
    final boolean contactOnly;

    ContactInfoCallback(ContactManager contactManager, Class clz, boolean contactOnly) {
        super(clz);
        this.contactManager = contactManager;
        this.contactOnly = contactOnly;
    }

    @Override
    public void onSuccess(ContactAllInfo contactAllInfo) {
        contactManager.updateContactAllInfo(contactAllInfo, contactOnly);
    }

    @Override
    public void onFailure(int status, String message) {
        // The status code is dropped, so listeners only get the message.
        contactManager.postRefreshContactEvent(
                false, 1, message);
    }
}
