// Stand-in for the maker's logging library de.gdata.logging (not served): the flows a log line belongs to.
package de.gdata.logging.logenums;

public enum FlowName {
    UPDATE
}
