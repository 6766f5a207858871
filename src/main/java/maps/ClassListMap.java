package maps;

import java.util.HashMap;
import java.util.List;

import helpers.ClassTripleKey;

/**
 * Lists of classes by class triple.
 */
public final class ClassListMap extends HashMap<ClassTripleKey, List> {
}
