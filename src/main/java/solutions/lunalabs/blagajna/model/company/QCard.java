/*
 * A Querydsl query type for Card, giving typed paths for its code, issuer, lost and system flags,
 * its validFrom and validTo numbers, and lists of ActiveCard and CodeType. Its static card
 * instance serves as the default alias. Fields from BaseModel are taken from the _super delegate,
 * so it must be initialized before the fields that copy from it. Because no field here is a single
 * entity path, there is no INITS set and each constructor passes straight to EntityPathBase.
 */
package solutions.lunalabs.blagajna.model.company;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QCard is a Querydsl query type for Card.
 */
public class QCard extends EntityPathBase<Card> {

  private static final long serialVersionUID = 450462512L;

  public static final QCard card = new QCard("card");

  /**
   * Must stay above the inherited fields; they read it during field initialization.
   */
  public final QBaseModel _super = new QBaseModel(this);

  /**
   * Uses DIRECT2 so each element path in the activeCards list has its direct sub-paths ready for
   * any() or join use.
   */
  public final ListPath<ActiveCard, QActiveCard> activeCards = this
      .<ActiveCard, QActiveCard>createList("activeCards", ActiveCard.class, QActiveCard.class,
          PathInits.DIRECT2);

  public final StringPath code = createString("code");

  public final ListPath<CodeType, QCodeType> codeTypes = this
      .<CodeType, QCodeType>createList("codeTypes", CodeType.class, QCodeType.class,
          PathInits.DIRECT2);

  //inherited
  public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

  // inherited
  public final ComparablePath<java.util.UUID> guid = _super.guid;

  public final BooleanPath isLost = createBoolean("isLost");

  public final StringPath issuer = createString("issuer");

  public final BooleanPath systemCard = createBoolean("systemCard");

  //inherited
  public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

  /**
   * validFrom and validTo are Long paths, so range filters compare numbers, not date types.
   */
  public final NumberPath<Long> validFrom = createNumber("validFrom", Long.class);

  public final NumberPath<Long> validTo = createNumber("validTo", Long.class);

  //inherited
  public final NumberPath<Integer> version = _super.version;

  public QCard(String variable) {
    super(Card.class, PathMetadataFactory.forVariable(variable));
  }

  public QCard(Path<? extends Card> path) {
    super(path.getType(), path.getMetadata());
  }

  public QCard(PathMetadata metadata) {
    super(Card.class, metadata);
  }

}
