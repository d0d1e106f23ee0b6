/*
 * Holds one row of the collect table (id, key, value, sign and priority) plus an in-memory hit
 * count that CollectStore does not write to the table. Records sort by id through compareTo.
 */
package com.lorvimex.tianyu.fuse.data.db;

public class CollectRecord implements Comparable {

    int hitCount = 0;
    int id;
    String key;
    String value;
    String sign;
    int priority;

    public CollectRecord(int id, String key, String value, String sign, int priority) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.sign = sign;
        this.priority = priority;
    }

    /**
     * Used for new rows. id stays 0, because the database assigns _id on insert and addRecord does
     * not write it.
     */
    public CollectRecord(String key, String value, String sign, int priority) {
        this.key = key;
        this.value = value;
        this.sign = sign;
        this.priority = priority;
    }

    @Override
    public int compareTo(Object o) {
        // Orders by id, and only equal ids compare as 0. A non-CollectRecord argument throws
        // ClassCastException.
        return Integer.compare(id, ((CollectRecord) o).getId());
    }

    /****
     * 是否同一条记录
     */
    public int isSameRecord(CollectRecord record) {
        // Gives 1 when the other record has the same id and 0 otherwise, including for null. Two
        // unsaved records both have id 0, so they count as the same.
        return (null != record && record.getId() == this.id) ? 1 : 0;
    }

    public String getKey() {
        return key;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getSign() {
        return sign;
    }

    public int getPriority() {
        return priority;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void incrementHitCount() {
        hitCount++;
    }
}
