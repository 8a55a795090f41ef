// A stand-in for the attribution SDK that takes ad revenue (not served here): it keeps what it is given, locally.
package tracking;

public class InitConfig {
    public String key;
}
