/*
 * Contract for a named connection entry with an id, timestamp and priority, an enabled check and a
 * clear operation.
 */
package app.net.model;

public interface ConnectionSettings {

    String getName();
    void setName(String name);
    void setId(int id);
    int getId();
    void setTimestamp(long timestamp);
    long getTimestamp();
    void setPriority(int priority);
    int getPriority();
    boolean isEnabled();
    void clear();
}
