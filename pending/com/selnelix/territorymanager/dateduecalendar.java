package com.selnelix.territorymanager;

// Placeholder while the module is not yet in the build (see pom.xml excludes); its issue removes this file.
public class dateduecalendar {
}
