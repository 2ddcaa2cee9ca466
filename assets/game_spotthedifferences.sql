-- Puzzles of the spot-the-difference game; game_spotthedifferences.sqlite is made from this file:
--   sqlite3 assets/game_spotthedifferences.sqlite < assets/game_spotthedifferences.sql
-- IsDelete '1' marks an open puzzle, '0' a locked one. Location rows are in picture pixels.
CREATE TABLE GalleryPlay (ID INTEGER PRIMARY KEY, Name TEXT, Description TEXT, RequirementsStar INTEGER, DifficultLevel INTEGER, Icon TEXT, IsDelete TEXT);
CREATE TABLE Gallery (ID INTEGER PRIMARY KEY, Path TEXT, Difficult INTEGER);
CREATE TABLE GalleryPlay_Image (GalleryPlayID INTEGER, ImageID INTEGER);
CREATE TABLE Image (ID INTEGER PRIMARY KEY, Image1 TEXT, Image2 TEXT, GalleryID INTEGER, SourceID INTEGER);
CREATE TABLE Location (ID INTEGER PRIMARY KEY, X INTEGER, Y INTEGER, WIDTH INTEGER, HEIGHT INTEGER, IMAGEID INTEGER);
CREATE TABLE AdAgent (AdsMediationID INTEGER PRIMARY KEY, AdsName TEXT, LimitedRequest INTEGER, LimitedClickPerUser INTEGER, LimitedClickRate REAL, Active INTEGER, AdsLink TEXT, Priority INTEGER, ViewType INTEGER, AdsTimePeriod INTEGER, DateClick INTEGER);

INSERT INTO GalleryPlay VALUES (1, 'Garden', 'Flowers and a fence', 0, 1, '', '1');
INSERT INTO GalleryPlay VALUES (2, 'Kitchen', 'Pots and pans', 0, 2, '', '1');
INSERT INTO GalleryPlay VALUES (3, 'Harbour', 'Boats at the pier', 3, 3, '', '0');

INSERT INTO Gallery VALUES (1, 'images/pic1_a.png', 1);
INSERT INTO Gallery VALUES (2, 'images/pic3_a.png', 2);
INSERT INTO Gallery VALUES (3, 'images/pic5_a.png', 3);
INSERT INTO GalleryPlay_Image VALUES (1, 1);
INSERT INTO GalleryPlay_Image VALUES (1, 2);
INSERT INTO GalleryPlay_Image VALUES (2, 3);
INSERT INTO GalleryPlay_Image VALUES (2, 4);
INSERT INTO GalleryPlay_Image VALUES (3, 5);
INSERT INTO GalleryPlay_Image VALUES (3, 6);
INSERT INTO Image VALUES (1, 'images/pic1_a.png', 'images/pic1_b.png', 1, 0);
INSERT INTO Image VALUES (2, 'images/pic2_a.png', 'images/pic2_b.png', 1, 0);
INSERT INTO Image VALUES (3, 'images/pic3_a.png', 'images/pic3_b.png', 2, 0);
INSERT INTO Image VALUES (4, 'images/pic4_a.png', 'images/pic4_b.png', 2, 0);
INSERT INTO Image VALUES (5, 'images/pic5_a.png', 'images/pic5_b.png', 3, 0);
INSERT INTO Image VALUES (6, 'images/pic6_a.png', 'images/pic6_b.png', 3, 0);
INSERT INTO Location VALUES (1, 20, 20, 60, 60, 1);
INSERT INTO Location VALUES (2, 150, 40, 50, 50, 1);
INSERT INTO Location VALUES (3, 280, 30, 70, 60, 1);
INSERT INTO Location VALUES (4, 60, 180, 80, 70, 1);
INSERT INTO Location VALUES (5, 240, 200, 90, 60, 1);
INSERT INTO Location VALUES (6, 20, 20, 60, 60, 2);
INSERT INTO Location VALUES (7, 150, 40, 50, 50, 2);
INSERT INTO Location VALUES (8, 280, 30, 70, 60, 2);
INSERT INTO Location VALUES (9, 60, 180, 80, 70, 2);
INSERT INTO Location VALUES (10, 240, 200, 90, 60, 2);
INSERT INTO Location VALUES (11, 20, 20, 60, 60, 3);
INSERT INTO Location VALUES (12, 150, 40, 50, 50, 3);
INSERT INTO Location VALUES (13, 280, 30, 70, 60, 3);
INSERT INTO Location VALUES (14, 60, 180, 80, 70, 3);
INSERT INTO Location VALUES (15, 240, 200, 90, 60, 3);
INSERT INTO Location VALUES (16, 20, 20, 60, 60, 4);
INSERT INTO Location VALUES (17, 150, 40, 50, 50, 4);
INSERT INTO Location VALUES (18, 280, 30, 70, 60, 4);
INSERT INTO Location VALUES (19, 60, 180, 80, 70, 4);
INSERT INTO Location VALUES (20, 240, 200, 90, 60, 4);
INSERT INTO Location VALUES (21, 20, 20, 60, 60, 5);
INSERT INTO Location VALUES (22, 150, 40, 50, 50, 5);
INSERT INTO Location VALUES (23, 280, 30, 70, 60, 5);
INSERT INTO Location VALUES (24, 60, 180, 80, 70, 5);
INSERT INTO Location VALUES (25, 240, 200, 90, 60, 5);
INSERT INTO Location VALUES (26, 20, 20, 60, 60, 6);
INSERT INTO Location VALUES (27, 150, 40, 50, 50, 6);
INSERT INTO Location VALUES (28, 280, 30, 70, 60, 6);
INSERT INTO Location VALUES (29, 60, 180, 80, 70, 6);
INSERT INTO Location VALUES (30, 240, 200, 90, 60, 6);
