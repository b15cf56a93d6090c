package app.vpn.common.util;

public class Clock {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
