package io.realm;

/**
 * Stand-in for Realm's CompactOnLaunchCallback: a configuration's compaction rule. The in-memory
 * store has no file to compact, so it only keeps the callback as part of the configuration.
 */
public interface CompactOnLaunchCallback {
    boolean shouldCompact(long totalBytes, long usedBytes);
}
