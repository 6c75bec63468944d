/*
 * Five empty static nested classes with no fields or methods, grouped in one holder.
 */
package com.obmevel.jswebview.dialog.report;

public class ReportTypes {

    public static class Target2 {
    }

    public static class Source {
    }

    public static class Category {
    }

    public static class Reason {
    }

    public static class Extra {
    }
}
