/*
 * A Querydsl query type for CodeType, exposing its code and name as string paths and its Card
 * list, while BaseModel's paths come from the _super delegate. Like QCard it has no single entity
 * paths, so there is no INITS set, and its constructors pass type and metadata straight to
 * EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.company;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QCodeType is a Querydsl query type for CodeType.
 */
public class QCodeType extends EntityPathBase<CodeType> {

  private static final long serialVersionUID = 200141543L;

  /**
   * The static default instance uses "codeType" as its query alias.
   */
  public static final QCodeType codeType = new QCodeType("codeType");

  /**
   * Must precede the inherited fields; they copy its paths as each field is initialized.
   */
  public final QBaseModel _super = new QBaseModel(this);

  /**
   * Builds each Card element path with DIRECT2, matching how QCard builds its own codeTypes list.
   */
  public final ListPath<Card, QCard> cards =
      this.<Card, QCard>createList("cards", Card.class, QCard.class, PathInits.DIRECT2);

  public final StringPath code = createString("code");

  //inherited
  public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

  // inherited
  public final ComparablePath<java.util.UUID> guid = _super.guid;

  public final StringPath name = createString("name");

  //inherited
  public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

  //inherited
  public final NumberPath<Integer> version = _super.version;

  public QCodeType(String variable) {
    super(CodeType.class, PathMetadataFactory.forVariable(variable));
  }

  public QCodeType(Path<? extends CodeType> path) {
    super(path.getType(), path.getMetadata());
  }

  public QCodeType(PathMetadata metadata) {
    super(CodeType.class, metadata);
  }

}
