package kd.taxc.tctsa.common.helper;

/**
 * Base class of the module's service helpers.
 */
public abstract class AbstractServiceHelper {
}
