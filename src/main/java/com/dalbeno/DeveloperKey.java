package com.dalbeno;

/**
 * Static container class for holding a reference to the YouTube Developer Key.
 */
public class DeveloperKey {
    /**
     * Shared YouTube developer key; callers read this constant directly.
     */
    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
}
