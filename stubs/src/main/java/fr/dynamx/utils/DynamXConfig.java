// Stand-in for DynamX's DynamXConfig.
package fr.dynamx.utils;

public class DynamXConfig {
    public static int propsSyncTickRate = 3;
}
