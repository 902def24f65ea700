/*
 * Mutable holder for one stats event's fields. They match StatsUtil.onEvent's parameters apart
 * from the context. Every field starts null, and each setter simply replaces its field.
 */
package com.ralbenex.shoppingguide.util.stats.track.event;

import java.util.Properties;

/** The fields of one stats event. */
public class StatsBuilder {

    private String eventId;
    private String elementName;
    private String pageName;
    private String jumpPage;
    /**
     * Extra key-value pairs. StatsUtil.putJumpProperties adds jump_type and jump_value to such a
     * set.
     */
    private Properties properties;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
