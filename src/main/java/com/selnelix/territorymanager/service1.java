package com.selnelix.territorymanager;

// A module of the program that its other modules name only as a field type.
public class service1 {
}
