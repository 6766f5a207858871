/*
 * Filters file names by a kind code. Kinds 0 to 2 need a full regular-expression match, and any
 * other kind accepts only names starting with a fixed prefix.
 */
package app.executor;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class TypedFilenameFilter implements FilenameFilter {
    public final int kind;

    public final Object filterValue;


    public TypedFilenameFilter(int kind, Object filterValue) {
        this.kind = kind;
        this.filterValue = filterValue;
    }

    @Override
    public boolean accept(File currentDir, String fileName) {
        switch (kind) {
            case 0:
                // For kinds 0 to 2, filterValue must be a Pattern or the cast throws
                // ClassCastException. matches() needs the whole name to match, not just part of
                // it.
                return   ((Pattern) filterValue).matcher(fileName).matches();
            case 1:
                return  ((Pattern) filterValue).matcher(fileName).matches();
            case 2:
                return ((Pattern) filterValue).matcher(fileName).matches();
            default:
               // Any kind other than 0, 1 or 2 ignores filterValue and the directory.
               return fileName.startsWith(".flurryagent.");

        }


    }
}
