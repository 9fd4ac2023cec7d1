package org.talterio.censor.api;

/**
 * The possible outcomes of a version check.
 */
public enum VersionResponse {
    /**
     * Use this if you are up to date.
     */
    LATEST,
    /**
     * Use this if a newer version is found.
     */
    FOUND_NEW,
    /**
     * Use this if the check fails.
     */
    UNAVAILABLE;
}
