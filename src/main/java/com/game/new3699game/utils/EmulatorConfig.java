/*
 * Holds ten lists of match strings as public fields with no logic; a list missing from the JSON
 * that Gson parses stays null, so readers must expect null.
 */
package com.game.new3699game.utils;

import java.util.List;

/**
 * Emulator detection rules (see EmulatorDetector), stored as JSON by EmulatorConfigManager.
 */
public class EmulatorConfig {
    public List<String> fingerprintPrefixes;
    public List<String> fingerprintContains;
    public List<String> modelContains;
    public List<String> manufacturerContains;
    public List<String> hardwareValues;
    public List<String> productValues;
    public List<String> propertyKeys;
    public List<String> packagePrefixes;
    public List<String> deviceFiles;
    public List<String> emulatorFiles;
}
