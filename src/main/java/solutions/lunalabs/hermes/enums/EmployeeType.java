/*
 * Kinds of employment: contract, employee, hired labor or student.
 */
package solutions.lunalabs.hermes.enums;

public enum EmployeeType {
    CONTRACT,
    EMPLOYEE,
    HIRED_LABOR,
    STUDENT;
}
