/*
 * Builds type-safe Querydsl expressions over DepreciationGroup, with each public path field naming
 * one entity property. The base-model paths are borrowed from a QBaseModel bound to this same
 * root, so every expression shares one query variable. The static instance serves as the default
 * alias, and the constructors create other aliases or nested paths.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.assets;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QDepreciationGroup is a Querydsl query type for DepreciationGroup
 */
public class QDepreciationGroup extends EntityPathBase<DepreciationGroup> {

    private static final long serialVersionUID = -916912592L;

    /**
     * Default root whose variable name depreciationGroup becomes the alias in rendered queries
     * unless another instance is created.
     */
    public static final QDepreciationGroup depreciationGroup = new QDepreciationGroup("depreciationGroup");

    /**
     * Must stay above the inherited fields, because field initializers run in textual order and
     * those fields read _super. Moved below them, they would read null and fail with a
     * NullPointerException.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final StringPath code = createString("code");

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    public final NumberPath<BigDecimal> depreciationRate = createNumber("depreciationRate", BigDecimal.class);

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath nv = createString("nv");

    public final StringPath pv = createString("pv");

    public final StringPath sv = createString("sv");

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QDepreciationGroup(String variable) {
        super(DepreciationGroup.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Reuses the type and metadata of an existing path, so a path typed as a subclass of
     * DepreciationGroup can be queried through these fields.
     */
    public QDepreciationGroup(Path<? extends DepreciationGroup> path) {
        super(path.getType(), path.getMetadata());
    }

    public QDepreciationGroup(PathMetadata metadata) {
        super(DepreciationGroup.class, metadata);
    }

}
