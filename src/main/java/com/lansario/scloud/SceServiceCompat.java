package com.lansario.scloud;

/**
 * The service SceManager binds instead of SceService on the three TV boxes it lists. Nothing in
 * the code shows any difference, so it is SceService itself.
 */
public class SceServiceCompat extends SceService {
}
