package com.norvivel.app.cachapp;

// Named by profile as the type of a field that nothing uses yet.
public class ConnectionDetector {
}
