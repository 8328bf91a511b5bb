/*
 * Decides, while fastjson serializes the sleep-file beans, which properties are written. fastjson
 * calls apply for each property; a property listed for the object's class in excludes, or failing
 * that in includes, goes to isFilter, which drops it when its value is zero or empty and keeps it
 * otherwise. When includes is non-empty, a property matched by neither map is dropped. The static
 * block changes a global fastjson default as soon as the class loads, so every later fastjson
 * serialization in the process runs without circular-reference detection and writes a repeated
 * object in full instead of as a "$ref" marker.
 */
package com.pelmenex.device_module.common.sleep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class SleepComplexPreFilter implements PropertyPreFilter {

    /**
     * Class-to-property-name lists checked after excludes; once non-empty, any property whose
     * class and name appear in neither map is left out.
     */
    private Map<Class<?>, String[]> includes = new HashMap<Class<?>, String[]>();
    /**
     * Checked first; a matching class and name returns at once, so includes is never consulted for
     * that property.
     */
    private Map<Class<?>, String[]> excludes = new HashMap<Class<?>, String[]>();

    static {
        // 禁用,避免出现重复相互引用了
        JSON.DEFAULT_GENERATE_FEATURE |= SerializerFeature.DisableCircularReferenceDetect.getMask();
    }

    public SleepComplexPreFilter() {
    }

    /**
     * Stores the given map itself as includes; excludes stays an empty map until setExcludes is
     * called.
     */
    public SleepComplexPreFilter(Map<Class<?>, String[]> includes) {
        this.includes = includes;
    }

    /**
     * Returning true tells fastjson to write the property. With the maps built by
     * SleepFileJsonUtil, a Pedo whose getS() is 0 has "s" found in the Pedo exclude list, so
     * isFilter returns false and "s" is omitted; a Pedo property absent from that list falls to
     * includes, which names only SleepFileJsonBean, and is dropped.
     */
    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        // With no owner object there is nothing to test, so the property is written.
        if (source == null) {
            return true;
        }

        Class<?> clazz = source.getClass();

        // isAssignableFrom lets an entry also cover subclasses; if the class matches but the name
        // is not listed, the search moves on to the next entry and then to includes.
        for (Entry<Class<?>, String[]> entry : excludes.entrySet()) {
            if (entry.getKey().isAssignableFrom(clazz)) {
                String[] properties = entry.getValue();
                if (isHave(properties, name)) {
                    return isFilter(name, source);
                }
            }
        }

        // With no includes, every property not already decided by excludes is written.
        if (includes.isEmpty()) {
            return true;
        }

        for (Entry<Class<?>, String[]> entry : includes.entrySet()) {
            if (entry.getKey().isAssignableFrom(clazz)) {
                String[] properties = entry.getValue();
                if (isHave(properties, name)) {
                    return isFilter(name, source);
                }
            }
        }
        // Includes is non-empty but no entry matched both class and name, so the property is
        // dropped.
        return false;
    }

    /**
     * Exact, case-sensitive comparison of the name against each listed entry; an empty list gives
     * false and a null list throws NullPointerException.
     */
    public static boolean isHave(String[] filters, String sourceFilter) {
        for (String filter : filters) {
            if (filter.equals(sourceFilter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false to drop the property named filters when its value is zero, 0.0F or an empty
     * array, and true otherwise. The name must first equal a field declared directly on the
     * runtime class, since getDeclaredFields skips inherited fields; the branch tests after that
     * ignore case. Any exception is swallowed and the property is kept.
     */
    private static boolean isFilter(String filters, Object source) {
        try {
            // The nested bean types are tested before SleepFileJsonBean itself, and the first
            // instanceof that matches picks the branch.
            if (source instanceof SleepFileJsonBean.Sleep) {
                Class<?> sleep = Class.forName(source.getClass().getName());
                Field[] fields = sleep.getDeclaredFields();
                for (Field f : fields) {
                    if (f.getName().equals(filters)) {
                        if ("c".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.Sleep) source).getC() == 0)) {
                                return false;
                            }
                        } else if ("s".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.Sleep) source).getS() == 0)) {
                                return false;
                            }
                        } else if ("a".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.Sleep) source).getA().length == 0)) {
                                return false;
                            }
                        } else if ("a2".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.Sleep) source).getA().length == 0)) {
                                return false;
                            }
                        }
                    }
                }
            } else if (source instanceof SleepFileJsonBean.HeartRate) {
                Class<?> heartRate = Class.forName(source.getClass().getName());
                Field[] fields = heartRate.getDeclaredFields();
                for (Field f : fields) {
                    if (f.getName().equals(filters)) {
                        if ("a".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.HeartRate) source).getA() == 0)) {
                                return false;
                            }
                        } else if ("n".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.HeartRate) source).getN() == 0)) {
                                return false;
                            }
                        } else if ("x".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.HeartRate) source).getX() == 0)) {
                                return false;
                            }
                        }
                    }
                }
            } else if (source instanceof SleepFileJsonBean.Pedo) {
                Class<?> pedo = Class.forName(source.getClass().getName());
                Field[] fields = pedo.getDeclaredFields();
                for (Field f : fields) {
                    if (f.getName().equals(filters)) {
                        if ("a".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.Pedo) source).getA() == 0)) {
                                return false;
                            }
                        } else if ("c".equalsIgnoreCase(filters)) {
                            // Float values are compared with 0.0F exactly, so any non-zero value,
                            // however small, keeps the property.
                            if ((((SleepFileJsonBean.Pedo) source).getC() == 0.0F)) {
                                return false;
                            }
                        } else if ("d".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.Pedo) source).getD() == 0)) {
                                return false;
                            }
                        } else if ("s".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.Pedo) source).getS() == 0)) {
                                return false;
                            }
                        } else if ("t".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.Pedo) source).getT() == 0)) {
                                return false;
                            }
                        }
                    }
                }
            } else if (source instanceof SleepFileJsonBean.HRV) {
                Class<?> hrv = Class.forName(source.getClass().getName());
                Field[] fields = hrv.getDeclaredFields();
                for (Field f : fields) {
                    if (f.getName().equals(filters)) {
                        if ("f".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.HRV) source).getF() == 0.0F)) {
                                return false;
                            }
                        } else if ("m".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.HRV) source).getM() == 0.0F)) {
                                return false;
                            }
                        } else if ("p".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.HRV) source).getP() == 0.0F)) {
                                return false;
                            }
                        } else if ("r".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.HRV) source).getR() == 0.0F)) {
                                return false;
                            }
                        } else if ("s".equalsIgnoreCase(filters)) {
                            if ((((SleepFileJsonBean.HRV) source).getS() == 0.0F)) {
                                return false;
                            }
                        }
                    }
                }
            } else if (source instanceof SleepFileJsonBean) {
                Class<?> sleepFile = Class.forName(source.getClass().getName());
                Field[] fields = sleepFile.getDeclaredFields();
                for (Field f : fields) {
                    if (f.getName().equals(filters)) {
                        // For the parent bean a nested object is dropped only when every value
                        // inside it is zero: a Pedo with step 0, distance 0, calorie 0.0F, type 0
                        // and state 0 removes "p" entirely, while one non-zero field keeps the
                        // whole object, whose zero fields are then filtered one by one.
                        if ("v".equalsIgnoreCase(filters)) {
                            SleepFileJsonBean.HRV v = (((SleepFileJsonBean) source).getV());
                            // If the nested object is null this call throws, and the catch below
                            // keeps the property.
                            if ((v.getF() == 0.0F) && (v.getM() == 0.0F) && (v.getP() == 0.0F) && (v.getR() == 0.0F) && (v.getS() == 0.0F)) {
                                return false;
                            }
                        }
                        if ("p".equalsIgnoreCase(filters)) {
                            SleepFileJsonBean.Pedo p = (((SleepFileJsonBean) source).getP());
                            if ((p.getA() == 0) && (p.getC() == 0.0F) && (p.getD() == 0) && (p.getS() == 0) && (p.getT() == 0)) {
                                return false;
                            }
                        }
                        if ("h".equalsIgnoreCase(filters)) {
                            SleepFileJsonBean.HeartRate h = (((SleepFileJsonBean) source).getH());
                            if ((h.getA() == 0) && (h.getN() == 0) && (h.getX() == 0)) {
                                return false;
                            }
                        }
                        if ("e".equalsIgnoreCase(filters)) {
                            SleepFileJsonBean.Sleep e = (((SleepFileJsonBean) source).getE());
                            if ((e.getA().length == 0) && (e.getC() == 0) && (e.getS() == 0)) {
                                return false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no rule dropped the property, or after a swallowed exception.
        return true;
    }

    /**
     * Returns the live map, so changes made through it affect later apply calls.
     */
    public Map<Class<?>, String[]> getIncludes() {
        return includes;
    }

    /**
     * Replaces the whole include map; passing an empty map turns include filtering off.
     */
    public void setIncludes(Map<Class<?>, String[]> includes) {
        this.includes = includes;
    }

    public Map<Class<?>, String[]> getExcludes() {
        return excludes;
    }

    /**
     * Replaces the whole exclude map; a null map makes apply throw on its first non-null source.
     */
    public void setExcludes(Map<Class<?>, String[]> excludes) {
        this.excludes = excludes;
    }

}
