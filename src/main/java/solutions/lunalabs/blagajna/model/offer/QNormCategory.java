/*
 * Querydsl path type for the NormCategory entity, a category with an optional parent of the same
 * type. The inherited active, name, guid, timestamp and version paths come from the category path
 * in _super; the only path of its own is parentNormCategory. The static normCategory instance is
 * the default query root, and all constructors delegate to the last one.
 */
package solutions.lunalabs.blagajna.model.offer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QCategory;

/**
 * QNormCategory is a Querydsl query type for NormCategory
 */
public class QNormCategory extends EntityPathBase<NormCategory> {

  private static final long serialVersionUID = -1298800325L;

  private static final PathInits INITS = PathInits.DIRECT2;

  public static final QNormCategory normCategory = new QNormCategory("normCategory");

  public final QCategory _super = new QCategory(this);

  public final BooleanPath active = _super.active;

  public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

  public final ComparablePath<UUID> guid = _super.guid;

  public final StringPath name = _super.name;

  public final QNormCategory parentNormCategory;

  public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

  public final NumberPath<Integer> version = _super.version;

  public QNormCategory(String variable) {
    this(NormCategory.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QNormCategory(Path<? extends NormCategory> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QNormCategory(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QNormCategory(PathMetadata metadata, PathInits inits) {
    this(NormCategory.class, metadata, inits);
  }

  public QNormCategory(Class<? extends NormCategory> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    // The parent is itself a QNormCategory, so this line recurses, and the path inits passed down
    // stop it. With DIRECT2 from the root, for example, normCategory.parentNormCategory and its
    // parent are built and the level below is null, which keeps construction from running
    // endlessly.
    this.parentNormCategory = inits.isInitialized("parentNormCategory") ? new QNormCategory(forProperty("parentNormCategory"), inits.get("parentNormCategory")) : null;
  }

}
