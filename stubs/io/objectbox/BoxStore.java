// Stand-in for ObjectBox (io.objectbox, 1.x/2.x Java API): a plain in-memory store, no native library.
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.DbException;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The store: one table of rows (property id to value) per entity, kept in memory for the directory the store was
 * built for, so a store opened again on the same directory in this process sees the same data until
 * deleteAllFiles. Entities are read back by setting their fields by reflection, as the native library does.
 */
public class BoxStore implements Closeable {
    /** Data of every store opened in this process, by directory. */
    private static final Map<String, StoreData> DATA = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong(1);

    static final class Table {
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;
    }

    static final class Links {
        final Map<Long, List<Long>> bySource = new HashMap<>();
        Class<?> sourceClass;
        Class<?> targetClass;
    }

    static final class StoreData {
        final Map<String, Table> tables = new HashMap<>();
        final Map<Integer, Links> links = new HashMap<>();
    }

    private final File directory;
    private final StoreData data;
    private final Map<Class<?>, EntityInfo<?>> infos = new LinkedHashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<Runnable>> observers = new ConcurrentHashMap<>();
    private final Map<Class<?>, Map<String, Field>> fieldCache = new ConcurrentHashMap<>();
    private final Map<Class<?>, PropertyConverter> converters = new ConcurrentHashMap<>();
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        directory = builder.getDirectory();
        for (EntityInfo<?> info : builder.entityInfoList) {
            infos.put(info.getEntityClass(), info);
        }
        data = DATA.computeIfAbsent(directory.getAbsolutePath(), k -> new StoreData());
        directory.mkdirs();
    }

    public static boolean deleteAllFiles(Object androidContext, String customDbNameOrNull) {
        return deleteAllFiles(BoxStoreBuilder.directoryFor(androidContext, customDbNameOrNull));
    }

    /**
     * Unlike ObjectBox, which throws IllegalStateException while a store is still open on the
     * directory, this stub checks nothing; a BoxStore already open keeps its old StoreData, and
     * only stores built later get a fresh, empty one.
     */
    public static boolean deleteAllFiles(File objectStoreDirectory) {
        DATA.remove(objectStoreDirectory.getAbsolutePath());
        File[] files = objectStoreDirectory.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        return !objectStoreDirectory.exists() || objectStoreDirectory.delete();
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        checkOpen();
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            if (!infos.containsKey(entityClass)) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, entityClass);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /**
     * This stub takes no lock for a write transaction, so only callers that hold lock() run one at
     * a time. ObjectBox runs one write transaction at a time and makes the others wait.
     */
    public Transaction beginTx() {
        checkOpen();
        return new Transaction(this, false);
    }

    public Transaction beginReadTx() {
        checkOpen();
        return new Transaction(this, true);
    }

    public void runInTx(Runnable runnable) {
        synchronized (data) {
            Transaction tx = beginTx();
            try {
                runnable.run();
                tx.commit();
            } finally {
                tx.close();
            }
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    public File getDirectory() {
        return directory;
    }

    // ---- stand-in internals ----

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
    }

    Object lock() {
        return data;
    }

    long nextHandle() {
        return HANDLES.getAndIncrement();
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) {
            throw new DbException("No entity registered for " + entityClass);
        }
        return info;
    }

    private Table table(EntityInfo<?> info) {
        return data.tables.computeIfAbsent(info.getDbName(), k -> new Table());
    }

    /** Stores a completed row; key 0 takes the next key. Returns the key. */
    long storeRow(Transaction tx, EntityInfo<?> info, long key, Map<Integer, Object> row) {
        synchronized (data) {
            Table table = table(info);
            if (key == 0) {
                key = ++table.lastId;
            } else if (key > table.lastId) {
                table.lastId = key;
            }
            Property idProperty = info.getIdProperty();
            if (idProperty != null) {
                row.put(idProperty.id, key);
            }
            table.rows.put(key, row);
            tx.markChanged(info.getEntityClass());
            return key;
        }
    }

    boolean removeRow(Transaction tx, EntityInfo<?> info, long key) {
        synchronized (data) {
            boolean removed = table(info).rows.remove(key) != null;
            for (Links links : data.links.values()) {
                if (links.sourceClass == info.getEntityClass()) {
                    links.bySource.remove(key);
                }
                if (links.targetClass == info.getEntityClass()) {
                    for (List<Long> ids : links.bySource.values()) {
                        ids.remove(Long.valueOf(key));
                    }
                }
            }
            if (removed) {
                tx.markChanged(info.getEntityClass());
            }
            return removed;
        }
    }

    /**
     * The list is a copy taken under the lock, so rows stored later do not show in it. The row
     * maps inside it are the stored ones, not copies.
     */
    List<Map<Integer, Object>> rows(EntityInfo<?> info) {
        synchronized (data) {
            return new ArrayList<>(table(info).rows.values());
        }
    }

    Map<Integer, Object> row(EntityInfo<?> info, long key) {
        synchronized (data) {
            return table(info).rows.get(key);
        }
    }

    long count(EntityInfo<?> info) {
        synchronized (data) {
            return table(info).rows.size();
        }
    }

    /** Target ids of a stand-alone to-many relation. */
    @io.objectbox.annotation.apihint.Internal
    public List<Long> internalRelationTargets(int relationId, long sourceId) {
        synchronized (data) {
            Links links = data.links.get(relationId);
            List<Long> ids = links == null ? null : links.bySource.get(sourceId);
            return ids == null ? new ArrayList<>() : new ArrayList<>(ids);
        }
    }

    @io.objectbox.annotation.apihint.Internal
    public void internalSetRelationTargets(Transaction tx, RelationInfo<?> relation, long sourceId, List<Long> targetIds) {
        synchronized (data) {
            Links links = data.links.computeIfAbsent(relation.relationId, k -> new Links());
            links.sourceClass = relation.sourceInfo.getEntityClass();
            links.targetClass = relation.targetInfo.getEntityClass();
            links.bySource.put(sourceId, new ArrayList<>(targetIds));
            tx.markChanged(links.sourceClass);
        }
    }

    Object readEntity(EntityInfo<?> info, long key) {
        Map<Integer, Object> row = row(info, key);
        return row == null ? null : toEntity(info, row);
    }

    @SuppressWarnings("unchecked")
    Object toEntity(EntityInfo<?> info, Map<Integer, Object> row) {
        Class<?> cls = info.getEntityClass();
        Object entity = instantiate(cls);
        Map<String, Field> fields = fields(cls);
        for (Property property : info.getAllProperties()) {
            Field field = fields.get(property.name);
            if (field == null || ToOne.class.isAssignableFrom(field.getType())
                    || ToMany.class.isAssignableFrom(field.getType())) {
                continue;
            }
            Object value = row.get(property.id);
            if (property.converterClass != null) {
                value = converter(property.converterClass).convertToEntityProperty(value);
            }
            setField(field, entity, value);
        }
        attachEntity(entity, row);
        return entity;
    }

    /**
     * Gives an entity what ObjectBox's build step gives it: its relation fields, pointed at this store, and its
     * __boxStore field; with a row, the to-one target ids stored in it.
     */
    @io.objectbox.annotation.apihint.Internal
    public void attachEntity(Object entity, Map<Integer, Object> row) {
        Class<?> cls = entity.getClass();
        EntityInfo<?> info = infos.get(cls);
        if (info == null) {
            return;
        }
        try {
            for (Field field : fields(cls).values()) {
                boolean toOne = ToOne.class.isAssignableFrom(field.getType());
                boolean toMany = ToMany.class.isAssignableFrom(field.getType());
                if (field.getName().equals("__boxStore")) {
                    field.set(entity, this);
                }
                if (!toOne && !toMany) {
                    continue;
                }
                RelationInfo relation = relationInfo(info, field.getName());
                Object value = field.get(entity);
                if (value == null) {
                    if (relation == null) {
                        continue;
                    }
                    value = toOne ? new ToOne<>(entity, relation) : new ToMany<>(entity, relation);
                    field.set(entity, value);
                }
                if (toOne) {
                    ToOne<?> one = (ToOne<?>) value;
                    one.internalAttach(this);
                    if (row != null && relation != null) {
                        Property idProperty = relation.targetIdProperty != null ? relation.targetIdProperty
                                : property(info, field.getName() + "Id");
                        Object targetId = idProperty == null ? null : row.get(idProperty.id);
                        one.setTargetId(targetId instanceof Number ? ((Number) targetId).longValue() : 0);
                    }
                } else {
                    ((ToMany<?>) value).internalAttach(this);
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException("Cannot attach " + cls, e);
        }
    }

    private static Property property(EntityInfo<?> info, String name) {
        for (Property property : info.getAllProperties()) {
            if (property.name.equals(name)) {
                return property;
            }
        }
        return null;
    }

    private static RelationInfo relationInfo(EntityInfo<?> info, String name) {
        try {
            Field field = info.getClass().getDeclaredField(name);
            if (Modifier.isStatic(field.getModifiers()) && RelationInfo.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return (RelationInfo) field.get(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // no relation of that name
        }
        return null;
    }

    private Map<String, Field> fields(Class<?> cls) {
        return fieldCache.computeIfAbsent(cls, c -> {
            Map<String, Field> map = new LinkedHashMap<>();
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !map.containsKey(f.getName())) {
                        f.setAccessible(true);
                        map.put(f.getName(), f);
                    }
                }
            }
            return map;
        });
    }

    PropertyConverter converter(Class<? extends PropertyConverter> cls) {
        return converters.computeIfAbsent(cls, c -> (PropertyConverter) instantiate(c));
    }

    /**
     * An entity without a no-argument constructor is allocated without running any constructor, so
     * its field initializers never run. ObjectBox's generated code calls a constructor instead.
     */
    private static Object instantiate(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                f.setAccessible(true);
                Object unsafe = f.get(null);
                return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, cls);
            } catch (Exception e2) {
                throw new DbException("Cannot create " + cls, e2);
            }
        } catch (Exception e) {
            throw new DbException("Cannot create " + cls, e);
        }
    }

    private static void setField(Field field, Object entity, Object value) {
        Class<?> type = field.getType();
        try {
            if (type.isPrimitive()) {
                if (type == boolean.class) {
                    field.setBoolean(entity, value instanceof Boolean ? (Boolean) value
                            : value instanceof Number && ((Number) value).longValue() != 0);
                    return;
                }
                Number n = value instanceof Number ? (Number) value
                        : value instanceof Boolean ? ((Boolean) value ? 1 : 0) : 0;
                if (type == int.class) field.setInt(entity, n.intValue());
                else if (type == long.class) field.setLong(entity, n.longValue());
                else if (type == double.class) field.setDouble(entity, n.doubleValue());
                else if (type == float.class) field.setFloat(entity, n.floatValue());
                else if (type == short.class) field.setShort(entity, n.shortValue());
                else if (type == byte.class) field.setByte(entity, n.byteValue());
                else if (type == char.class) field.setChar(entity, (char) n.intValue());
                return;
            }
            if (value instanceof Number) {
                Number n = (Number) value;
                if (type == Integer.class) value = n.intValue();
                else if (type == Long.class) value = n.longValue();
                else if (type == Double.class) value = n.doubleValue();
                else if (type == Float.class) value = n.floatValue();
                else if (type == Short.class) value = n.shortValue();
                else if (type == Byte.class) value = n.byteValue();
                else if (type == Boolean.class) value = n.longValue() != 0;
                else if (type == java.util.Date.class) value = new java.util.Date(n.longValue());
            }
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new DbException("Cannot set " + field, e);
        }
    }

    // ---- observers ----

    @io.objectbox.annotation.apihint.Internal
    public void internalAddObserver(Class<?> entityClass, Runnable observer) {
        observers.computeIfAbsent(entityClass, k -> new CopyOnWriteArrayList<>()).add(observer);
    }

    @io.objectbox.annotation.apihint.Internal
    public void internalRemoveObserver(Class<?> entityClass, Runnable observer) {
        List<Runnable> list = observers.get(entityClass);
        if (list != null) {
            list.remove(observer);
        }
    }

    void txCommitted(Transaction tx) {
        Collection<Class<?>> changed = new ArrayList<>(tx.changed);
        tx.changed.clear();
        for (Class<?> cls : changed) {
            List<Runnable> list = observers.get(cls);
            if (list != null) {
                for (Runnable observer : list) {
                    observer.run();
                }
            }
        }
    }
}
