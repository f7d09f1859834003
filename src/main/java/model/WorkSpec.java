package model;

/** Description of a unit of work. */
public class WorkSpec {
}
