package com.alvevik.play11.api.response;

/**
 * Reply of the MyApi calls that name it; no screen of this app reads its fields.
 */
public class Withdraw {
}
