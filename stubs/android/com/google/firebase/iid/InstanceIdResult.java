// Stand-in for InstanceIdResult (com.google.firebase:firebase-iid), the result of the stand-in
// FirebaseInstanceId.getInstanceId().
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
