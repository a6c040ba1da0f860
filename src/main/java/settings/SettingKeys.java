package settings;

import keys.KeyDescriptor;

/**
 * Keys of the settings.
 */
public final class SettingKeys {
    public static final KeyDescriptor KEY = new KeyDescriptor();

    private SettingKeys() {
    }
}
