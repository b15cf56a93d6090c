/*
 * Any attempt to construct this class throws NotImplementedError, so no instance can exist.
 */
package app.activities;

import kotlin.NotImplementedError;

public class ActivityHolder {
    ActivityHolder(){
        throw new NotImplementedError("Activity not used");
    }
}
