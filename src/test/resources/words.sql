-- The tests' word set, loaded by .ci/run after src/main/resources/wordnet30.sql.
INSERT INTO word (wordid, lemma) VALUES
    (1, 'dog'), (2, 'tail'), (3, 'canine'), (4, 'hot'), (5, 'cold'), (6, 'o''clock');

INSERT INTO synset (synsetid, pos, definition) VALUES
    (100, 'n', 'a domesticated canid'),
    (101, 'n', 'an unattractive person'),
    (102, 'v', 'follow closely'),
    (103, 'n', 'a carnivore of the dog family'),
    (104, 'a', 'of high temperature'),
    (105, 'a', 'characterized by violent activity'),
    (106, 'a', 'of low temperature'),
    (107, 'r', 'according to the clock');

INSERT INTO sense (wordid, synsetid, `rank`) VALUES
    (1, 100, 1), (1, 101, 2), (1, 102, 3), (2, 102, 1), (3, 103, 1),
    (4, 104, 1), (4, 105, 2), (5, 106, 1), (6, 107, 1);

INSERT INTO sample (synsetid, sample) VALUES
    (100, 'the dog barked'), (100, 'the dog slept'), (102, 'he dogged her steps');

INSERT INTO semlinkref (synset1id, synset2id, linkid) VALUES (100, 103, 1), (103, 100, 2);

INSERT INTO lexlinkref (synset1id, word1id, synset2id, linkid) VALUES (104, 4, 106, 30), (105, 4, 106, 30);
