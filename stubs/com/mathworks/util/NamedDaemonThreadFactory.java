package com.mathworks.util;

import java.util.concurrent.ThreadFactory;

/**
 * Stands in for the host application's thread factory: daemon threads with one name.
 */
public final class NamedDaemonThreadFactory implements ThreadFactory {
    private final String name;

    /**
     * @param name Name of the threads made.
     */
    public NamedDaemonThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }
}
