package app.activities;

import n.k_2;

public class ActivityHolder {
    ActivityHolder(){
        // Constructing this class always throws, so no instance can exist.
        throw new k_2("Activity not used");
    }
}
