// Small stand-in for the Adjust SDK v4 API, written for this build; not the library itself.
package com.adjust.sdk;

public enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPRESS }
