package com.mathworks.mvm.exec;

/**
 * Stands in for the host application's engine execution error.
 */
public final class MvmExecutionException extends Exception {
}
