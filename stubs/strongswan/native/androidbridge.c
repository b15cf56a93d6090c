/*
 * Stand-in for strongSwan's JNI library "androidbridge", which StrongSwanService loads. The charon
 * daemon it bridges to is not available here, and the stand-in CharonVpnService (stubs/strongswan)
 * calls no native method, so the library only has to load: it defines nothing.
 */
typedef int androidbridge_stand_in;
