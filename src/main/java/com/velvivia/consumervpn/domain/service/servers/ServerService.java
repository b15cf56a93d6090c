package com.velvivia.consumervpn.domain.service.servers;

/**
 * The servers the home screen lists and connects to. No caller calls a member yet.
 */
public interface ServerService {
}
