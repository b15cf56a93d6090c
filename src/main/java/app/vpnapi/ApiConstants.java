/*
 * Empty class with no fields or methods, so it holds no constants.
 */
package app.vpnapi;

public class ApiConstants {
}
