package regex;

import java.util.regex.Matcher;

import player.MediaTarget;

/** Tells whether a media uri has the given scheme; a uri without one is an error. */
public final class ValueMatcher {
    public final String scheme;

    public ValueMatcher(String scheme) {
        this.scheme = scheme;
    }

    public boolean matches(MediaTarget target) throws RegexHelper.RegexException {
        Matcher matcher = RegexHelper.PATTERN.matcher(target.uri);
        // The pattern is anchored, so only a scheme at the very start counts.
        if (!matcher.find()) {
            throw new RegexHelper.RegexException("no scheme in " + target.uri);
        }
        return matcher.group(1).equalsIgnoreCase(scheme);
    }
}
