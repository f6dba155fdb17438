/*
 * Describes a NativeColumnEntry to QueryDSL as typed paths, so queries can filter and sort on its
 * flags, enum fields, position, preferred width and two list properties. The four base-model paths
 * are taken from the _super QBaseModel rather than created here, so they share this path's
 * metadata. An instance is bound to a variable name, to an existing path, or to a property of a
 * parent path, and every property path follows from that binding.
 */
package solutions.lunalabs.blagajna.model.nativelayout.list;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QNativeColumnEntry extends EntityPathBase<NativeColumnEntry> {

    private static final long serialVersionUID = 170166579L;

    /**
     * Shared default instance named nativeColumnEntry; a query that joins the entity twice needs a
     * second instance with another name.
     */
    public static final QNativeColumnEntry nativeColumnEntry = new QNativeColumnEntry("nativeColumnEntry");

    /**
     * Must stay declared before createdAt, guid, updatedAt and version: Java runs field
     * initializers in order, and those fields would otherwise copy null from _super.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final BooleanPath displayList = createBoolean("displayList");

    public final BooleanPath displaySelect = createBoolean("displaySelect");

    public final EnumPath<solutions.lunalabs.hermes.enums.NativeFieldType> fieldType = createEnum("fieldType", solutions.lunalabs.hermes.enums.NativeFieldType.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath labelKey = createString("labelKey");

    public final EnumPath<solutions.lunalabs.hermes.enums.NativeField> nativeField = createEnum("nativeField", solutions.lunalabs.hermes.enums.NativeField.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.NativeType> nativeType = createEnum("nativeType", solutions.lunalabs.hermes.enums.NativeType.class);

    public final NumberPath<Integer> position = createNumber("position", Integer.class);

    public final NumberPath<Double> preferredWidth = createNumber("preferredWidth", Double.class);

    public final ListPath<solutions.lunalabs.hermes.enums.Module, EnumPath<solutions.lunalabs.hermes.enums.Module>> requiresModules = this.<solutions.lunalabs.hermes.enums.Module, EnumPath<solutions.lunalabs.hermes.enums.Module>>createList("requiresModules", solutions.lunalabs.hermes.enums.Module.class, EnumPath.class, PathInits.DIRECT2);

    public final BooleanPath sortable = createBoolean("sortable");

    /**
     * Elements are typed as QNativeSortField with PathInits.DIRECT2, but no QNativeSortField field
     * is constructed here, so building this path does not loop back through
     * QNativeSortField.nativeColumnEntry.
     */
    public final ListPath<NativeSortField, QNativeSortField> sortFields = this.<NativeSortField, QNativeSortField>createList("sortFields", NativeSortField.class, QNativeSortField.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final BooleanPath useForDefaultSort = createBoolean("useForDefaultSort");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QNativeColumnEntry(String variable) {
        super(NativeColumnEntry.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the given path's type and metadata, so it can stand for a NativeColumnEntry subtype
     * under the same name.
     */
    public QNativeColumnEntry(Path<? extends NativeColumnEntry> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when the entry is reached as a property of another path, as in QNativeSortField, whose
     * metadata names the parent and property.
     */
    public QNativeColumnEntry(PathMetadata metadata) {
        super(NativeColumnEntry.class, metadata);
    }

}
