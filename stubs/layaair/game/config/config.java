// Stand-in for the LayaAir engine's settings holder, which cannot be had here; only what this project calls.
package layaair.game.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static final config instance = new config();

    public boolean m_bCheckNetwork = false;
    private final Properties props = new Properties();

    public static config GetInstance() {
        return instance;
    }

    /** Reads key=value lines; a null stream is ignored. */
    public void init(InputStream in) {
        if (in == null) return;
        try {
            props.load(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String check = props.getProperty("CheckNetwork", "0").trim();
        m_bCheckNetwork = "1".equals(check) || "true".equalsIgnoreCase(check);
    }

    public String getProperty(String key, String defaultValue) {
        String value = props.getProperty(key);
        return value == null ? defaultValue : value.trim();
    }
}
