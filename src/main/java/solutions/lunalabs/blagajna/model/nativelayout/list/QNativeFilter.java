/*
 * Gives QueryDSL typed paths for a NativeFilter: its name label, the native and custom field type
 * enums, the native type and its list of options, plus four base-model paths borrowed from the
 * _super QBaseModel. It can be rooted at a variable name, copied from an existing path, or
 * attached under a parent through metadata.
 */
package solutions.lunalabs.blagajna.model.nativelayout.list;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QNativeFilter extends EntityPathBase<NativeFilter> {

    private static final long serialVersionUID = 296271521L;

    public static final QNativeFilter nativeFilter = new QNativeFilter("nativeFilter");

    /**
     * Declared ahead of the inherited paths, since their initializers read its fields and field
     * initializers run top to bottom.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final EnumPath<solutions.lunalabs.hermes.enums.CustomFieldType> customFieldType = createEnum("customFieldType", solutions.lunalabs.hermes.enums.CustomFieldType.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.NativeFieldType> fieldType = createEnum("fieldType", solutions.lunalabs.hermes.enums.NativeFieldType.class);

    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath nameLbl = createString("nameLbl");

    public final EnumPath<solutions.lunalabs.hermes.enums.NativeType> nativeType = createEnum("nativeType", solutions.lunalabs.hermes.enums.NativeType.class);

    /**
     * This type holds no direct entity path of its own, so building it never constructs a
     * QNativeFilterOption, even though the two types refer to each other.
     */
    public final ListPath<NativeFilterOption, QNativeFilterOption> options = this.<NativeFilterOption, QNativeFilterOption>createList("options", NativeFilterOption.class, QNativeFilterOption.class, PathInits.DIRECT2);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QNativeFilter(String variable) {
        super(NativeFilter.class, PathMetadataFactory.forVariable(variable));
    }

    public QNativeFilter(Path<? extends NativeFilter> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * QNativeFilterOption calls this with forProperty("nativeFilter"), which places this path
     * under the option path.
     */
    public QNativeFilter(PathMetadata metadata) {
        super(NativeFilter.class, metadata);
    }

}
