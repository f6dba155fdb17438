/*
 * Querydsl path type for the Norm entity, used to build type-safe query predicates and
 * projections. The static norm instance serves as the default query root. The shared guid,
 * timestamp and version paths are taken from the base-model path held in _super, while name,
 * minutes and date are created here. Every constructor funnels into the last one, which creates
 * the category path only when the path inits ask for it.
 */
package solutions.lunalabs.blagajna.model.offer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QNorm is a Querydsl query type for Norm
 */
public class QNorm extends EntityPathBase<Norm> {

  private static final long serialVersionUID = 494218525L;

  /**
   * DIRECT2 initialises references two levels down, so norm.category and
   * norm.category.parentNormCategory exist. The parent below that is null, and dereferencing it
   * throws a NullPointerException.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  public static final QNorm norm = new QNorm("norm");

  public final QBaseModel _super = new QBaseModel(this);

  public final QNormCategory category;

  public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

  public final NumberPath<Long> date = createNumber("date", Long.class);

  public final ComparablePath<UUID> guid = _super.guid;

  public final NumberPath<Integer> minutes = createNumber("minutes", Integer.class);

  public final StringPath name = createString("name");

  public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

  public final NumberPath<Integer> version = _super.version;

  public QNorm(String variable) {
    this(Norm.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QNorm(Path<? extends Norm> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QNorm(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QNorm(PathMetadata metadata, PathInits inits) {
    this(Norm.class, metadata, inits);
  }

  public QNorm(Class<? extends Norm> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    this.category = inits.isInitialized("category") ? new QNormCategory(forProperty("category"), inits.get("category")) : null;
  }

}
