package app.activities;

import n.k_2;

public class ActivityHelper {
    ActivityHelper(){
        // Constructing this class always throws, so no instance can exist.
        throw new k_2("Activity not used");
    }
}
